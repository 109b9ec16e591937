package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataProperty (stubs/): each one holds OWL API 5's OWLDataProperty.
 */
public interface OWLDataProperty extends OWLDataPropertyExpression, OWLEntity {
}
