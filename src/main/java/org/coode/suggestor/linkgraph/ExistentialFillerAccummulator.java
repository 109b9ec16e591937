/*
 * Collects, for a description, the fillers of restrictions that force at least one related value
 * along the accumulator's properties: some-values-from, min cardinality above zero and exact
 * cardinality above zero. Each visit first runs the base accumulator's visit. It then adds the
 * filler only when the restriction's property is among `getProperties`.
 */
package org.coode.suggestor.linkgraph;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.util.FillerAccumulator;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectExactCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectMinCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;

public class ExistentialFillerAccummulator extends FillerAccumulator<OWLDescription> {

    public ExistentialFillerAccummulator(OWLObjectPropertyExpression prop, DLReasoner r) {
        super(prop, r);
    }

    public void visit(OWLObjectSomeRestriction desc) {
        super.visit(desc);
        if (getProperties().contains(desc.getProperty())) {
            add(desc.getFiller());
        }
    }

    public void visit(OWLObjectMinCardinalityRestriction desc) {
        super.visit(desc);
        // Zero is excluded because it demands no value. "min 2 p C" adds C, while "min 0 p C" adds
        // nothing; the same holds for exact cardinality.
        if (desc.getCardinality() > 0) {
            if (getProperties().contains(desc.getProperty())) {
                OWLDescription filler = desc.getFiller();
                // A null filler is skipped rather than added.
                if (filler != null) {
                    add(filler);
                }
            }
        }
    }

    public void visit(OWLObjectExactCardinalityRestriction desc) {
        super.visit(desc);
        if (desc.getCardinality() > 0) {
            if (getProperties().contains(desc.getProperty())) {
                OWLDescription filler = desc.getFiller();
                if (filler != null) {
                    add(filler);
                }
            }
        }
    }
}
