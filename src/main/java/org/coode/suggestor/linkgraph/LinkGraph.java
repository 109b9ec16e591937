/*
 * A rooted graph of descriptions joined by links, asked per node for all its forward links, the
 * forward links under one property, or the properties present; LinkTreeModel reads it through
 * these methods.
 */
package org.coode.suggestor.linkgraph;

import java.util.Set;

import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLPropertyExpression;

public interface LinkGraph {

    OWLDescription getRoot();

    Set<Link> getForwardLinks(OWLDescription descr) throws OWLException;

    Set<Link> getForwardLinks(OWLDescription descr, OWLPropertyExpression prop) throws OWLException;

    Set<OWLPropertyExpression> getForwardProperties(OWLDescription descr) throws OWLException;

    void setRoot(OWLDescription root, Set<? extends OWLPropertyExpression> properties) throws OWLException;
}
