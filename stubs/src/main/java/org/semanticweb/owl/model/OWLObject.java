package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObject (stubs/): each one holds OWL API 5's OWLObject. It is an
 * object of the model; OWLAPI5Bridge wraps and unwraps it.
 */
public interface OWLObject {
}
