/*
 * Only checks that the default forms ontology loads: the single test passes when initDefault
 * returns without throwing, and fails after printing the stack trace otherwise.
 */
package org.coode.suggestor.test;

public class FormsDemoTestCase extends AbstractSuggestorTestCase {


    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology-lab.example/partner-forms-v2/Start-Here.owl";
    }


    @Override
    protected int getDefaultReasonerType() {
        return 0;
    }

    public void testLoadFormsOntology () {
        try {
            initDefault();
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

}
