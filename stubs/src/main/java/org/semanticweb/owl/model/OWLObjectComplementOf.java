package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectComplementOf (stubs/): each one holds OWL API 5's
 * OWLObjectComplementOf.
 */
public interface OWLObjectComplementOf extends OWLDescription {
}
