package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLQuantifiedRestriction (stubs/): each one holds OWL API 5's
 * OWLQuantifiedRestriction. It is a restriction with a filler.
 */
public interface OWLQuantifiedRestriction<P extends OWLPropertyExpression, F extends OWLObject>
        extends OWLRestriction<P> {

    F getFiller();
}
