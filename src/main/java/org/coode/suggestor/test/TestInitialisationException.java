package org.coode.suggestor.test;

import org.semanticweb.owl.model.OWLException;

/**
 * Wraps whatever stopped a test from building its ontology and suggestor manager.
 */
public class TestInitialisationException extends OWLException {

    public TestInitialisationException(Throwable cause) {
        super(cause);
    }
}
