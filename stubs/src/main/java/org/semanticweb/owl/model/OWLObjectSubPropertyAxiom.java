package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectSubPropertyAxiom (stubs/): each one holds OWL API 5's
 * OWLSubObjectPropertyOfAxiom.
 */
public interface OWLObjectSubPropertyAxiom extends OWLAxiom {

    OWLObjectPropertyExpression getSubProperty();
}
