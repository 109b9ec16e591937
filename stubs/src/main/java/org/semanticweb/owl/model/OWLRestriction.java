package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLRestriction (stubs/): each one holds OWL API 5's OWLRestriction. It
 * is a restriction along a property.
 */
public interface OWLRestriction<P extends OWLPropertyExpression> extends OWLDescription {

    P getProperty();
}
