/*
 * Suggests possible links from a root along a property to classes that point back at the root
 * through the inverse property. It builds the inverse and asks the reasoner for subclasses of
 * "inverse some root". It keeps those whose own existential fillers along the inverse include the
 * root, prunes them to the most specific, and links them from the root as POSSIBLE.
 */
package org.coode.suggestor.impl.links;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.linkgraph.ExistentialFillerAccummulator;
import org.coode.suggestor.linkgraph.Link;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyInverse;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLPropertyExpression;

class ReciprocalExistentialLinkSuggestor extends AbstractLinkSuggestor {

    private OWLDataFactory df;

    public ReciprocalExistentialLinkSuggestor(DLReasoner r, OWLDataFactory df) {
        super(r);
        this.df = df;
    }

    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        // Data properties skip this block and get an empty set.
        if (prop instanceof OWLObjectPropertyExpression) {
            Set<OWLDescription> backwardsLinkedClasses = new HashSet<OWLDescription>();
            OWLObjectPropertyInverse inv = df.getOWLObjectPropertyInverse(
                    (OWLObjectPropertyExpression)prop);
            // If this check fails, the candidate set stays empty and no links are made.
            if (inv instanceof OWLObjectPropertyExpression) {
                ExistentialFillerAccummulator accumulator =
                        new ExistentialFillerAccummulator(inv, getReasoner());
                OWLObjectSomeRestriction someValuesFrom =
                        df.getOWLObjectSomeRestriction(inv, root);
                try {
                    // The reasoner supplies candidates inferred to relate back to the root. The
                    // accumulator check keeps only classes whose collected fillers contain the
                    // root itself, by equality rather than a subclass of it.
                    for (OWLClass subClass : getReasoner().getSubClassesOf(someValuesFrom)) {
                        if (accumulator.accummulateFillers(subClass).contains(root)) {
                            backwardsLinkedClasses.add(subClass);
                        }
                    }
                }
                catch (OWLReasonerException e) {
                    logger.error(e);
                }
            }
            backwardsLinkedClasses = filter(backwardsLinkedClasses);
            for (OWLDescription backwardsLinkedClass : backwardsLinkedClasses) {
                // The link runs from the root along the original property, not the inverse.
                links.add(new Link(root, prop, backwardsLinkedClass, Link.POSSIBLE));
            }
        }
        return links;
    }
}
