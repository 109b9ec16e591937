package org.semanticweb.owl.model;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

/**
 * Stand-in for OWL API 2's OWLOntologyManager (stubs/): an OWL API 5 ontology manager. Ontologies
 * load from file: or http: URIs, in any format OWL API 5 reads, with their imports; the URI mappers
 * say where an ontology's document is.
 */
public class OWLOntologyManager {

    final org.semanticweb.owlapi.model.OWLOntologyManager manager;

    /**
     * Ontologies that join others for a reasoner (OWLAPI5Bridge.join).
     */
    final Set<org.semanticweb.owlapi.model.OWLOntology> hidden = new HashSet<org.semanticweb.owlapi.model.OWLOntology>();

    private OWLDataFactory df;

    public OWLOntologyManager(org.semanticweb.owlapi.model.OWLOntologyManager manager) {
        this.manager = manager;
        this.df = new OWLDataFactory(manager.getOWLDataFactory());
    }

    public OWLDataFactory getOWLDataFactory() {
        return df;
    }

    public Set<OWLOntology> getOntologies() {
        Set<OWLOntology> ontologies = new HashSet<OWLOntology>();
        manager.ontologies().filter(ont -> !hidden.contains(ont))
                .forEach(ont -> ontologies.add(new OWLOntology(ont)));
        return ontologies;
    }

    /**
     * Null when the manager holds no ontology of that URI.
     */
    public OWLOntology getOntology(URI uri) {
        org.semanticweb.owlapi.model.OWLOntology ont = manager.getOntology(IRI.create(uri));
        return ont == null ? null : new OWLOntology(ont);
    }

    public OWLOntology createOntology(URI uri) throws OWLException {
        try {
            return new OWLOntology(manager.createOntology(IRI.create(uri)));
        }
        catch (OWLOntologyCreationException e) {
            throw new OWLException("Could not create ontology " + uri, e);
        }
    }

    /**
     * Loads the ontology of this URI and its imports, each from the document that a mapper names
     * or else from its own URI.
     */
    public OWLOntology loadOntology(URI uri) throws OWLException {
        try {
            return new OWLOntology(manager.loadOntology(IRI.create(uri)));
        }
        catch (OWLOntologyCreationException e) {
            throw new OWLException("Could not load ontology " + uri + ": " + e.getMessage(), e);
        }
    }

    public void addURIMapper(final OWLOntologyURIMapper mapper) {
        manager.getIRIMappers().add(iri -> {
            URI document = mapper.getPhysicalURI(iri.toURI());
            return document == null ? null : IRI.create(document);
        });
    }

    public void applyChanges(List<? extends OWLOntologyChange> changes) throws OWLException {
        for (OWLOntologyChange change : changes) {
            manager.applyChange(change.toOWLAPI5());
        }
    }
}
