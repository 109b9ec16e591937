package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectProperty (stubs/): a named object property.
 */
public interface OWLObjectProperty extends OWLObjectPropertyExpression, OWLEntity {
}
