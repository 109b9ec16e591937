package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectMaxCardinalityRestriction (stubs/): each one holds OWL API 5's
 * OWLObjectMaxCardinality.
 */
public interface OWLObjectMaxCardinalityRestriction
        extends OWLCardinalityRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
