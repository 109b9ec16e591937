/*
 * Suggests possible links from a root to the fillers of min-cardinality-zero restrictions along a
 * named object property. The inner accumulator collects those fillers, vetoed ones are dropped,
 * and the survivors are pruned to the most specific. Each survivor becomes a POSSIBLE link, since
 * zero allows no value at all.
 */
package org.coode.suggestor.impl.links;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.util.FillerAccumulator;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectMinCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class MinCardiZeroLinkSuggestor extends AbstractLinkSuggestor {

    public MinCardiZeroLinkSuggestor(DLReasoner r) {
        super(r);
    }

    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        Set<OWLDescription> fillers = new HashSet<OWLDescription>();
        // Data properties and inverse expressions fail this check and get an empty set.
        if (prop instanceof OWLObjectProperty) {
            MinCardiZeroFillerAccummulator acc = new MinCardiZeroFillerAccummulator((OWLObjectProperty)prop, getReasoner());
            for (OWLDescription filler : acc.accummulateFillers(root)) {
                if (isValidNode(filler)) {
                    fillers.add(filler);
                }
            }
            fillers = filter(fillers);
            for (OWLDescription filler : fillers) {
                links.add(new Link(root, prop, filler, Link.POSSIBLE));
            }
        }
        return links;
    }

    /**
     * Extends the shared accumulator so that only one restriction kind adds fillers here.
     */
    class MinCardiZeroFillerAccummulator extends FillerAccumulator<OWLDescription> {
        public MinCardiZeroFillerAccummulator(OWLObjectProperty prop,
                                              DLReasoner r) {
            super(prop, r);
        }

        /**
         * The base visit runs first so its handling is kept. Only a cardinality of exactly zero
         * adds the filler: "min 0 p Wheel" adds Wheel, while "min 1 p Wheel" adds nothing here. A
         * null filler is skipped.
         */
        public void visit(OWLObjectMinCardinalityRestriction desc) {
            super.visit(desc);
            if (desc.getCardinality() == 0) {
                OWLDescription filler = desc.getFiller();
                if (filler != null) {
                    add(filler);
                }
            }
        }
    }
}
