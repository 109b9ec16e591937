package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectExactCardinalityRestriction (stubs/): OWL API 5's OWLObjectExactCardinality.
 */
public interface OWLObjectExactCardinalityRestriction extends OWLCardinalityRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
