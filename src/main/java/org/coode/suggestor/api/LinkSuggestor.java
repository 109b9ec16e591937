package org.coode.suggestor.api;

import java.util.Set;

import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.linkgraph.LinkVeto;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Suggests the links from a description along a property, leaving out the nodes that a veto
 * rejects.
 */
public interface LinkSuggestor {

    Set<Link> getLinks(OWLDescription root, OWLPropertyExpression prop);

    void addVeto(LinkVeto veto);

    void clearVetos();

    DLReasoner getReasoner();
}
