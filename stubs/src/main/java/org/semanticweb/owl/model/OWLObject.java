package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObject (stubs/): an object of the model, held over its OWL API 5 counterpart (OWLAPI5Bridge).
 */
public interface OWLObject {
}
