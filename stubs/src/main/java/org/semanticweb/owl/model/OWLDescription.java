package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDescription (stubs/): a class expression (OWL API 5's OWLClassExpression).
 */
public interface OWLDescription extends OWLObject {
}
