package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLPropertyExpression (stubs/): each one holds OWL API 5's
 * OWLPropertyExpression. It is an object or data property expression; its domains are those that
 * the ontology asserts.
 */
public interface OWLPropertyExpression extends OWLObject {

    Set<OWLDescription> getDomains(OWLOntology ontology);
}
