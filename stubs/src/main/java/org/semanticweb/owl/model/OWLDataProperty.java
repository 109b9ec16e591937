package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataProperty (stubs/): a named data property.
 */
public interface OWLDataProperty extends OWLDataPropertyExpression, OWLEntity {
}
