package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectAllRestriction (stubs/): each one holds OWL API 5's
 * OWLObjectAllValuesFrom.
 */
public interface OWLObjectAllRestriction
        extends OWLQuantifiedRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
