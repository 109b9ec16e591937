package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataPropertyExpression (stubs/): each one holds OWL API 5's
 * OWLDataPropertyExpression.
 */
public interface OWLDataPropertyExpression extends OWLPropertyExpression {
}
