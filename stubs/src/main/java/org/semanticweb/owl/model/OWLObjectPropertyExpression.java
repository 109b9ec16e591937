package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLObjectPropertyExpression (stubs/): each one holds OWL API 5's
 * OWLObjectPropertyExpression. It is a named object property or an inverse; its ranges and super
 * properties are those that the ontology asserts.
 */
public interface OWLObjectPropertyExpression extends OWLPropertyExpression {

    Set<OWLDescription> getRanges(OWLOntology ontology);

    Set<OWLObjectPropertyExpression> getSuperProperties(OWLOntology ontology);
}
