package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataMaxCardinalityRestriction (stubs/): each one holds OWL API 5's
 * OWLDataMaxCardinality.
 */
public interface OWLDataMaxCardinalityRestriction
        extends OWLCardinalityRestriction<OWLDataPropertyExpression, OWLObject> {
}
