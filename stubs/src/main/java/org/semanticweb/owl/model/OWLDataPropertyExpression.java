package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataPropertyExpression (stubs/): a data property expression.
 */
public interface OWLDataPropertyExpression extends OWLPropertyExpression {
}
