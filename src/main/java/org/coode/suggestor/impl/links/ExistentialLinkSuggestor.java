/*
 * Suggests definite links from a root to the fillers of restrictions that force a value along a
 * named object property. An accumulator collects the fillers, vetoed ones are dropped, and the
 * rest are pruned to the most specific. Any other kind of property expression gives an empty set.
 */
package org.coode.suggestor.impl.links;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.linkgraph.ExistentialFillerAccummulator;
import org.coode.suggestor.linkgraph.Link;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLPropertyExpression;

class ExistentialLinkSuggestor extends AbstractLinkSuggestor {

    public ExistentialLinkSuggestor(DLReasoner r) {
        super(r);
    }

    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        Set<OWLDescription> fillers = new HashSet<OWLDescription>();
        if (prop instanceof OWLObjectProperty) {
            ExistentialFillerAccummulator acc = new ExistentialFillerAccummulator((OWLObjectProperty)prop, getReasoner());
            for (OWLDescription filler : acc.accummulateFillers(root)) {
                if (isValidNode(filler)) {
                    fillers.add(filler);
                }
            }
            // Vetoes run before pruning. A vetoed subclass therefore can't knock its more general
            // ancestors out of the result.
            fillers = filter(fillers);
            for (OWLDescription filler : fillers) {
                links.add(new Link(root, prop, filler, Link.DEFINITE));
            }
        }
        return links;
    }
}
