package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLDataAllRestriction (stubs/): each one holds OWL API 5's
 * OWLDataAllValuesFrom.
 */
public interface OWLDataAllRestriction
        extends OWLQuantifiedRestriction<OWLDataPropertyExpression, OWLObject> {
}
