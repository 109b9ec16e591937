package org.semanticweb.owl.model;

/**
 * Stand-in for OWL API 2's OWLException (stubs/): the checked exception of the model, the
 * reasoners and the loaders.
 */
public class OWLException extends Exception {

    public OWLException(String message) {
        super(message);
    }

    public OWLException(Throwable cause) {
        super(cause);
    }

    public OWLException(String message, Throwable cause) {
        super(message, cause);
    }
}
