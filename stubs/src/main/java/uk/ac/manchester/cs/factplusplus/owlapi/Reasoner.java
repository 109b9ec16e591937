package uk.ac.manchester.cs.factplusplus.owlapi;

import org.semanticweb.owl.inference.OWLReasonerAdapter;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.jfact.JFactFactory;
import uk.ac.manchester.cs.jfact.kernel.options.JFactReasonerConfiguration;

/**
 * Stand-in for the FaCT++ binding of OWL API 2 (stubs/): the native FaCT++ is replaced by JFact,
 * its Java port, over OWL API 5. JFact's node cache is off: with it, JFact 5.0.3 wrongly finds
 * A and not (p some D) satisfiable, after classification, where A SubClassOf p some B,
 * B SubClassOf D and B SubClassOf q some C.
 */
public class Reasoner extends OWLReasonerAdapter {

    public Reasoner(OWLOntologyManager manager) {
        super(manager, new JFactFactory(), new JFactReasonerConfiguration().setUseNodeCache(false));
    }
}
