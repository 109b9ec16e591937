package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLCardinalityRestriction (stubs/): each one holds OWL API 5's
 * OWLCardinalityRestriction. It is a min, max or exact cardinality restriction.
 */
public interface OWLCardinalityRestriction<P extends OWLPropertyExpression, F extends OWLObject>
        extends OWLQuantifiedRestriction<P, F> {

    int getCardinality();
}
