package org.semanticweb.owl.model;

import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLClass (stubs/): a named class; its super classes and equivalents are those the ontology asserts.
 */
public interface OWLClass extends OWLDescription, OWLEntity {

    Set<OWLDescription> getSuperClasses(OWLOntology ontology);

    Set<OWLDescription> getEquivalentClasses(OWLOntology ontology);
}
