package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLObjectPropertyExpression (stubs/): a named object property or an inverse; ranges and super properties are those the ontology asserts.
 */
public interface OWLObjectPropertyExpression extends OWLPropertyExpression {

    Set<OWLDescription> getRanges(OWLOntology ontology);

    Set<OWLObjectPropertyExpression> getSuperProperties(OWLOntology ontology);
}
