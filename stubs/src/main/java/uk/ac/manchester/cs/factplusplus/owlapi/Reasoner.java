package uk.ac.manchester.cs.factplusplus.owlapi;

import org.semanticweb.owl.inference.OWLReasonerAdapter;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.jfact.JFactFactory;

/**
 * Stand-in for the FaCT++ binding of OWL API 2 (stubs/): the native FaCT++ is replaced by JFact,
 * its Java port, over OWL API 5.
 */
public class Reasoner extends OWLReasonerAdapter {

    public Reasoner(OWLOntologyManager manager) {
        super(manager, new JFactFactory());
    }
}
