package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLAxiom (stubs/): an axiom.
 */
public interface OWLAxiom extends OWLObject {
}
