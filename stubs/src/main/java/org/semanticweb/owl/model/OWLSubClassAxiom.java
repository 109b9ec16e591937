package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLSubClassAxiom (stubs/): each one holds OWL API 5's
 * OWLSubClassOfAxiom.
 */
public interface OWLSubClassAxiom extends OWLAxiom {
}
