package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's AddAxiom (stubs/): adds an axiom to an ontology, as OWL API 5's
 * AddAxiom.
 */
public class AddAxiom extends OWLOntologyChange {

    private OWLOntology ontology;

    private OWLAxiom axiom;

    public AddAxiom(OWLOntology ontology, OWLAxiom axiom) {
        this.ontology = ontology;
        this.axiom = axiom;
    }

    org.semanticweb.owlapi.model.OWLOntologyChange toOWLAPI5() {
        return new org.semanticweb.owlapi.model.AddAxiom(ontology.ontology,
                OWLAPI5Bridge.<org.semanticweb.owlapi.model.OWLAxiom>unwrap(axiom));
    }
}
