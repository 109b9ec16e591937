package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDescription (stubs/): each one holds OWL API 5's OWLClassExpression.
 * It is a class description.
 */
public interface OWLDescription extends OWLObject {
}
