package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectPropertyInverse (stubs/): each one holds OWL API 5's
 * OWLObjectInverseOf.
 */
public interface OWLObjectPropertyInverse extends OWLObjectPropertyExpression {
}
