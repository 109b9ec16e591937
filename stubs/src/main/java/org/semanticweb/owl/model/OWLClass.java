package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLClass (stubs/): each one holds OWL API 5's OWLClass. It is a named
 * class; its super classes and equivalents are those that the ontology asserts.
 */
public interface OWLClass extends OWLDescription, OWLEntity {

    Set<OWLDescription> getSuperClasses(OWLOntology ontology);

    Set<OWLDescription> getEquivalentClasses(OWLOntology ontology);
}
