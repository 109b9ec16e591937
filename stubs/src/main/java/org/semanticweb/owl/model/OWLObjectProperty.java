package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectProperty (stubs/): each one holds OWL API 5's
 * OWLObjectProperty.
 */
public interface OWLObjectProperty extends OWLObjectPropertyExpression, OWLEntity {
}
