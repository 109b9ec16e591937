/*
 * Merges two suggestors built over the same reasoner: definite links from current fillers and
 * possible links from min-cardinality-zero restrictions. Vetoes and clearing are forwarded to
 * both, so the two filter candidates alike.
 */
package org.coode.suggestor.impl.links;

import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.api.LinkSuggestor;
import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.linkgraph.LinkVeto;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class CombinedSuggestor implements LinkSuggestor {

    private LinkSuggestor required;
    private LinkSuggestor possible;

    public CombinedSuggestor(FillerSuggestor fs, DLReasoner r) {
        required = new RequiredFillersLinkSuggestor(fs, r);
        possible = new MinCardiZeroLinkSuggestor(r);
    }

    /**
     * The set from the required suggestor is extended and returned. `Link` equality includes
     * status, so one filler can appear twice, once DEFINITE and once POSSIBLE.
     */
    public Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop) {
        Set<Link> links = required.getLinks(root, prop);
        links.addAll(possible.getLinks(root, prop));
        return links;
    }

    public void addVeto(LinkVeto veto) {
        required.addVeto(veto);
        possible.addVeto(veto);
    }

    public void clearVetos() {
        required.clearVetos();
        possible.clearVetos();
    }

    /**
     * Both inner suggestors were given the same reasoner, so asking either gives the same answer.
     */
    public DLReasoner getReasoner() {
        return required.getReasoner();
    }

}
