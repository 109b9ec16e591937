/*
 * Suggests possible links from a root to every sanctioned filler the filler suggestor reports for
 * a property. Vetoes are never consulted and no pruning is done, so `addVeto` has no effect on its
 * results.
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

class SanctionedFillersLinkSuggestor extends AbstractLinkSuggestor {

    private FillerSuggestor fs;

    public SanctionedFillersLinkSuggestor(FillerSuggestor fs, DLReasoner r) {
        super(r);
        this.fs = fs;
    }

    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = new HashSet<Link>();
        try {
            Set<OWLObject> fillers = fs.getSanctionedFillers(root, prop, true);
            for (OWLObject filler : fillers) {
                links.add(new Link(root, prop, filler, Link.POSSIBLE));
            }
        }
        catch (OWLException e) {
            logger.error(e);
        }
        return links;
    }
}
