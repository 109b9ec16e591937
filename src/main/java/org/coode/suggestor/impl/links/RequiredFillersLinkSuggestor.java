/*
 * Suggests definite links from a root to the current fillers that the filler suggestor reports for
 * a property, minus vetoed ones. Unlike the restriction-based suggestors, there is no
 * most-specific pruning and no check on the property kind.
 */
package org.coode.suggestor.impl.links;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.linkgraph.Link;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLPropertyExpression;

class RequiredFillersLinkSuggestor extends AbstractLinkSuggestor {

    private FillerSuggestor fs;

    public RequiredFillersLinkSuggestor(FillerSuggestor fs, DLReasoner r) {
        super(r);
        this.fs = fs;
    }

    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        try {
            Set<OWLObject> fillers = fs.getCurrentFillers(root, prop, true);
            for (OWLObject filler : fillers) {
                if (isValidNode(filler)) {
                    links.add(new Link(root, prop, filler, Link.DEFINITE));
                }
            }
        }
        catch (OWLException e) {
            logger.error(e);
        }
        return links;
    }
}
