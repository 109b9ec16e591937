package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLAxiom (stubs/): each one holds OWL API 5's OWLAxiom.
 */
public interface OWLAxiom extends OWLObject {
}
