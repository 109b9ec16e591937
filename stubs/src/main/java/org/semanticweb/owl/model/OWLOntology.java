/*
 * Each query unwraps its argument, asks the held OWL API 5 ontology and wraps the answer into a
 * fresh set through OWLAPI5Bridge.
 */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

/**
 * Stand-in for OWL API 2's OWLOntology (stubs/): an OWL API 5 ontology, read without its imports.
 */
public class OWLOntology {

    final org.semanticweb.owlapi.model.OWLOntology ontology;

    OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
        this.ontology = ontology;
    }

    /**
     * Null for an ontology without a name.
     */
    public URI getURI() {
        return ontology.getOntologyID().getOntologyIRI().map(iri -> iri.toURI()).orElse(null);
    }

    public Set<OWLClass> getReferencedClasses() {
        return OWLAPI5Bridge.wrap(ontology.classesInSignature());
    }

    public Set<OWLObjectProperty> getReferencedObjectProperties() {
        return OWLAPI5Bridge.wrap(ontology.objectPropertiesInSignature());
    }

    public Set<OWLDataProperty> getReferencedDataProperties() {
        return OWLAPI5Bridge.wrap(ontology.dataPropertiesInSignature());
    }

    public Set<OWLAxiom> getReferencingAxioms(OWLEntity entity) {
        return OWLAPI5Bridge.wrap(ontology.referencingAxioms(
                OWLAPI5Bridge.<org.semanticweb.owlapi.model.OWLEntity>unwrap(entity)));
    }

    public Set<OWLObjectSubPropertyAxiom> getObjectSubPropertyAxiomsForRHS(
            OWLObjectPropertyExpression property) {
        return OWLAPI5Bridge.wrap(ontology.objectSubPropertyAxiomsForSuperProperty(
                OWLAPI5Bridge.<org.semanticweb.owlapi.model.OWLObjectPropertyExpression>unwrap(property)));
    }

    public boolean equals(Object o) {
        return o instanceof OWLOntology && ((OWLOntology) o).ontology.equals(ontology);
    }

    public int hashCode() {
        return ontology.hashCode();
    }

    public String toString() {
        return ontology.getOntologyID().toString();
    }
}
