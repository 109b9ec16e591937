package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectMinCardinalityRestriction (stubs/): each one holds OWL API 5's
 * OWLObjectMinCardinality.
 */
public interface OWLObjectMinCardinalityRestriction
        extends OWLCardinalityRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
