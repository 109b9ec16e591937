package org.semanticweb.owl.inference;

import org.semanticweb.owl.model.OWLException;

/**
 * Stand-in for OWL API 2's OWLReasonerException (stubs/): a reasoner that fails to answer.
 */
public class OWLReasonerException extends OWLException {

    public OWLReasonerException(Throwable cause) {
        super(cause);
    }
}
