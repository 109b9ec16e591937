package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLRestriction (stubs/): a restriction along a property.
 */
public interface OWLRestriction<P extends OWLPropertyExpression> extends OWLDescription {

    P getProperty();
}
