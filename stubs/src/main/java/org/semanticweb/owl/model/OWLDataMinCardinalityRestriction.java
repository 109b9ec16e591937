package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataMinCardinalityRestriction (stubs/): each one holds OWL API 5's
 * OWLDataMinCardinality.
 */
public interface OWLDataMinCardinalityRestriction
        extends OWLCardinalityRestriction<OWLDataPropertyExpression, OWLObject> {
}
