package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectComplementOf (stubs/): the complement of a class expression.
 */
public interface OWLObjectComplementOf extends OWLDescription {
}
