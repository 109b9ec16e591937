package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLObjectSomeRestriction (stubs/): each one holds OWL API 5's
 * OWLObjectSomeValuesFrom.
 */
public interface OWLObjectSomeRestriction
        extends OWLQuantifiedRestriction<OWLObjectPropertyExpression, OWLDescription> {
}
