package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectExactCardinalityRestriction (stubs/): each one holds OWL API
 * 5's OWLObjectExactCardinality.
 */
public interface OWLObjectExactCardinalityRestriction
        extends OWLCardinalityRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
