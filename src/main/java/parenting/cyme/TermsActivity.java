/*
 * Shows a fixed terms-of-use text and a button that closes the screen. SettingsActivity opens it
 * through its terms button with a plain explicit intent. The order in onCreate matters: the layout
 * is inflated first, then configureView looks up the views. Only after that does it attach the
 * close listener, put the custom font on the title, fill the content view with styled text built
 * from an inline HTML string, and turn on link handling so the one anchor in that text reacts to
 * taps. No state is kept between launches; each creation rebuilds everything from the layout and
 * the literal.
 */
package parenting.cyme;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Reads no intent extras and returns no result, so closing it only returns to whichever activity
 * started it, which is SettingsActivity when opened from its terms button.
 */
public class TermsActivity extends AppCompatActivity {

    //UI
    TextView title_tv, content_tv;
    /**
     * Bound in configureView; it is the only way out besides the system back action, and both end
     * the activity the same way.
     */
    Button close_btn;

    /**
     * Nothing here depends on savedInstanceState beyond passing it up, because all content comes
     * from the layout and a constant string, so a recreated instance looks the same as a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before configureView runs, since findViewById only finds views
        // of the current content view; called earlier, it would return null and the first
        // setOnClickListener or setTypeface call would throw.
        setContentView(R.layout.activity_terms);
        // All view setup lives in configureView, so onCreate stays a fixed two-step sequence of
        // inflating and then binding.
        configureView();
    }

    /**
     * Created as a field initializer, so it exists as soon as the activity object is constructed
     * and is ready before configureView assigns it to the button in onCreate.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish removes this activity from the back stack, so the user lands on the previous
            // screen with its state as it was, and no result is set for the caller.
            finish();
        }
    };

    /**
     * The steps here run against views from activity_terms only. Any id below missing from that
     * layout gives a null view and a NullPointerException at its first use in this method.
     */
    private void configureView() {
        // The content view takes the long styled text. Its ability to scroll or react to link taps
        // comes from the movement method set at the end of this method.
        content_tv = findViewById(R.id.terms_content_textView);
        // Only the title view gets the custom font. The body keeps the layout's own typeface,
        // because the font is applied to the title and nothing else.
        title_tv = findViewById(R.id.terms_title_textView);
        // The close button is looked up here and wired at once, before the font and text work, so
        // it is usable even if later steps are slow on a long string.
        close_btn = findViewById(R.id.close_btn);

        // Shares one listener instance held in a field rather than a new anonymous object per
        // call, matching how SettingsActivity wires its buttons.
        close_btn.setOnClickListener(closeListener);

        //assign font
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/nickname.otf");
        // The same font asset path is used by SettingsActivity. Typeface.createFromAsset throws a
        // RuntimeException when the asset cannot be loaded, so a missing or renamed font file
        // stops the screen from opening. The font is decoded anew on every creation, since no
        // Typeface is cached between instances. After this line the content is built with
        // Html.fromHtml. There, each br tag becomes a line break, each b tag becomes a bold span,
        // and the single anchor with a mailto href becomes a clickable URL span, while addresses
        // written as plain text stay plain text.
        title_tv.setTypeface(typeFace);

        // set terms content, links made clickable below
        content_tv.setText(Html.fromHtml("<b>NESTLING</b><br /><br /><b>TERMS OF USE AND END USER LICENSE AGREEMENT</b><br />" +
                "Date of Last Revision: 11, May, 2017<br /><br />" +
                "<b>PLEASE READ THESE TERMS OF USE CAREFULLY. THESE TERMS CONSTITUTE A " +
                "BINDING AGREEMENT BETWEEN YOU AND NESTLING, FOR THE USE OF THE NESTLING APPLICATION " +
                "(THE \"APPLICATION\") AND ANY RELATED NESTLING WEB OR MOBILE SITES OR ONLINE OR MOBILE " +
                "SERVICES WHICH LINK TO THESE TERMS (THE \"SITES\")." +
                " BY DOWNLOADING, USING OR ACCESSING THE APPLICATION OR THE SITES, YOU AGREE TO BE" +
                " LEGALLY BOUND BY ALL TERMS AND CONDITIONS CONTAINED IN THESE TERMS. </b><br /><br />" +
                "Nestling reserves the right to change or modify any of the terms and " +
                "conditions contained in these Terms of Use at any time and in its sole discretion " +
                "by providing notice the Terms of Use have been modified." +
                " Such notice may be provided by sending an email, by posting a notice on the Site or " +
                "in the Application, by posting the revised Terms of Use on the Site and revising the date " +
                "at the top of these Terms of Use or by such other form of notice as determined by Nestling. " +
                "Your continued use of the Application or the Sites following the posting of the revised " +
                "Terms of Use or other notice of such changes will confirm your acceptance of such " +
                "changes or modifications. <br /><br />" +
                "All questions or comments about the Application or the Sites should be directed to " +
                "support@nestling.example.<br /><br />" +
                "<b>1. Privacy Policy</b><br /><br />" +
                "Please see our Privacy Policy for more information about how Nestling collects, uses, " +
                "stores and discloses technical data, personal information and related information in " +
                "connection with your use of the Application and the Sites. <br /><br />" +
                "<b>2. Consent to Use of Data and Mobile Communications; SMS Program Terms</b><br /><br />" +
                "You consent to our communicating with you about the Application, the Sites, or in " +
                "connection with the features, functions and activities contained therein, by SMS, " +
                "text message, email or other electronic means. Your carrier's normal, messaging, data " +
                "and other rates and fees will apply to these communications. <br /><br />" +
                "<b>3. Copyright</b><br /><br />" +
                "The Application, the Sites and all content and other materials contained therein, " +
                "including, without limitation, the Nestling logo, and all designs, text, graphics, pictures, " +
                "information, data, software, sound files, other files and the selection and arrangement " +
                "thereof (collectively, the \"Nestling Materials\") are the proprietary property of Nestling or its " +
                "licensors or users and are protected by Malaysian and international copyright laws. <br />" +
                "<br /><b>4. End User License</b><br /><br />" +
                "Subject to the terms, conditions and limitations set forth in these Terms of Use, Nestling " +
                "grants you a non-exclusive, non-transferable license (the “License”) to download and use " +
                "the Application on any mobile device that you own or control and to access the Sites and " +
                "the Nestling Materials, solely for your informational, non-commercial and personal use. " +
                "Such License is subject to these Terms of Use and, except as otherwise expressly provided " +
                "in these Terms of Use, does not include: (a) any resale or commercial use; (b) the " +
                "reproduction, distribution, public performance or public display of the Application, the " +
                "Sites or any Nestling Materials, except as expressly permitted by Nestling; " +
                "(c) modifying or otherwise making any derivative uses of the Application, the Site, " +
                "and the Nestling Materials, or any portion thereof; (d) use of " +
                "any data mining, robots or similar data gathering or extraction methods; or (e) any use " +
                "of the Application, the Sites or the Nestling Materials other than for their intended " +
                "purpose. Any use of the Application, the Sites or the Nestling Materials other " +
                "than as specifically authorized herein, without the prior written permission of Nestling, is " +
                "strictly prohibited and will terminate the License granted herein. Such unauthorized use " +
                "may also violate applicable laws including without limitation copyright and trademark laws " +
                "and applicable communications regulations and statutes Unless explicitly stated " +
                "herein, nothing in these Terms of Use shall be construed as conferring any license to " +
                "intellectual property rights, whether by estoppel, implication or otherwise. " +
                "This license is revocable at any time.<br /><br />" +
                "<b>5. Use of NESTLING Content. </b><br /><br />" +
                "The Sites may contain areas that indicate that they include Nestling tips and other Nestling " +
                "content (the “Nestling Content”) intended for downloading by users or may link to " +
                "off-site areas in which such materials are stored. You are authorized to download, " +
                "reproduce and distribute such Nestling Content provided that: " +
                "(a) they are specifically designated as intended for download; " +
                "(b) they are used solely for non-commercial purposes; " +
                "(c) they are not edited or modified in any manner; " +
                "(d) videos may not be downloaded, reproduced, but they may be linked to and " +
                "(e) they are used in accordance with any special rules designated on the Sites as " +
                "applying to the use of such content. <br /><br />" +
                "<b>6. Infringer Policy </b><br /><br />" +
                "Nestling may at its sole discretion limit access to the Site and/or terminate " +
                "the accounts of any users who infringe any intellectual property rights of others, " +
                "whether or not there is any repeat infringement.<br /><br />" +
                "<b>7. Copyright Complaints </b><br /><br />" +
                "If you believe that anything on the Site infringes upon any copyright which you own or " +
                "control you may file a notification of such infringement to " +
                "support@nestling.example.<br /><br />" +
                "<b>8. Trademarks </b><br /><br />" +
                "Nestling, the Nestling logos and any other Nestling product or service name " +
                "or slogan contained in the Application or the Sites are trademarks of Nestling, " +
                "and may not be copied, imitated or used, in whole or in part, without the prior written " +
                "permission of Nestling or the applicable trademark holder. In addition, the look and feel " +
                "of the Application and the Sites is the service mark, trademark and/or trade dress of " +
                "Nestling and may not be copied, imitated or used, in whole or in part, without our " +
                "prior written permission. All other trademarks, registered trademarks, product names " +
                "and Nestling names or logos mentioned in the Site are the property of their " +
                "respective owners. Reference to any products, services, processes or other information, " +
                "by trade name, trademark, manufacturer, supplier or otherwise does not constitute or " +
                "imply endorsement, sponsorship or recommendation thereof by us. <br /><br />" +
                "<b>9. Third Party Sites and Services; Third Party Materials. </b><br /><br />" +
                "The Application and the Sites may provide links to third party websites, applications, " +
                "mobile services or other third party products or services (\"Third Party Products and Services\") " +
                "and may also display, link to or otherwise make available third party content, " +
                "data, information, events, advertising, applications or materials (\"Third Party Materials\"). " +
                "Nestling does not endorse or control and makes no representations or warranties of any " +
                "kind regarding any Third Party Products and Services or Third Party Materials, including regarding the " +
                "content, accuracy, quality, nature, appropriateness, decency, functionality, " +
                "performance, reliability, completeness, timeliness, validity, safety, legality, or " +
                "any other aspect thereof. Your business dealings or correspondence with any third " +
                "parties, and any terms, conditions, warranties or representations associated with such " +
                "dealings or promotions, are solely between you and such third party. If you access or " +
                "use any third party web site, you should be aware that Nestling's terms and " +
                "policies no longer govern. You should review the applicable terms and policies, including " +
                "privacy and data gathering practices, of any third party web site to which you navigate " +
                "from the Application. <br /><br />" +
                "<b>10. User Content and Conduct </b><br /><br />" +
                "Users are solely responsible for all photographs, " +
                "messages, comments and other content (\"User Content\") they create, post or " +
                "transmit using the Application or the Sites, or that are posted or " +
                "transmitted using their account, as well as for their conduct and the conduct of " +
                "anyone using their account. If you create, post or transmit User Content of any kind in " +
                "connection with the Application and the Sites, you agree that such User Content " +
                "will not infringe or violate the rights of any third party, will not violate any applicable " +
                "law, rule or regulation, and will not be unlawful, libellous, defamatory, obscene, " +
                "pornographic, indecent, lewd, suggestive, harassing, threatening, harmful, abusive, " +
                "inflammatory, false, misleading, fraudulent or otherwise objectionable or contain any " +
                "viruses, corrupted data or other harmful, disruptive or destructive files. You further " +
                "agree that Nestling is not in any way responsible for the conduct or content " +
                "of other users that you may encounter, and you agree not to use the Application or the " +
                "Sites in any manner that could interfere with, disrupt, negatively affect or " +
                "inhibit other users from fully enjoying the Application of the Sites or that could damage, " +
                "disable, overburden or impair the functioning of the Application or the Sites in " +
                "any manner. Enforcement of these user content and conduct rules is solely at Nestling's " +
                "discretion, and these rules do not create any private right of action on the part of any " +
                "third party or any reasonable expectation that the Application will not contain any " +
                "content or conduct that is prohibited by such rules.  " +
                "Although Nestling has no obligation to do so, it has absolute discretion to " +
                "remove, screen or edit any User Content posted or stored on the Application or " +
                "the Site at any time and for any reason without notice, and you are solely responsible " +
                "for creating backup copies of and replacing any User Content you create, " +
                "post or store on the Site at your sole cost and expense. <br /><br />" +
                "If you create or post User Content, unless we indicate otherwise, you grant Nestling " +
                "and its affiliates a nonexclusive, royalty-free, perpetual, irrevocable and fully " +
                "sub-licensable right to use, reproduce, modify, adapt, publish, translate, create " +
                "derivative works from, distribute, perform and display such User Content throughout " +
                "the world in any media on or in connection with the Application and the Sites and the " +
                "promotion thereof including without limitation the right to use your name, likeness, " +
                "voice or identity in connection with such use. You represent and warrant that " +
                "(a) you own and control all of the rights to the User Content that you post or you " +
                "otherwise have the right to post such User Content; " +
                "(b) the User Content is accurate and not misleading; and " +
                "(c) use and posting of the User Content you supply does not violate these Terms of Use and" +
                " will not violate any rights of or cause injury to any person or entity.<br /><br />" +
                "<b>11. Registration Data; Account Security</b><br /><br />" +
                "In consideration of your use of the Application and the Site, you agree to " +
                "(a) provide accurate, current and complete information about you as may be prompted " +
                "by any registration forms on the Site (\"Registration Data\"); " +
                "(b) maintain the security of your password and identification; " +
                "(c) maintain and promptly update the Registration Data, and any other information you " +
                "provide to Nestling, to keep it accurate, current and complete; and " +
                "(d) accept all risks of unauthorized access to the Registration Data and any other " +
                "information you provide to Nestling. <br /><br />" +
                "<b>12. Indemnification</b><br /><br />" +
                "You agree to defend, indemnify and hold harmless Nestling, its " +
                "independent contractors, service providers and consultants, and their " +
                "respective directors, employees and agents, from and against any claims, damages, " +
                "costs, liabilities and expenses (including, but not limited to, reasonable attorneys' " +
                "fees) arising out of or related to any User Content you create, post, store or otherwise " +
                "transmit on or through the Application or the Sites, your conduct, " +
                "your violation of these Terms of Use or your violation of the rights of any third party. <br /><br />" +
                "<b>13. Disclaimer </b><br /><br />" +
                "EXCEPT AS EXPRESSLY PROVIDED TO THE CONTRARY IN A WRITING BY NESTLING, THE " +
                "APPLICATION, THE SITES, THE NESTLING MATERIALS AND ANY SERVICES PROVIDED ON OR IN " +
                "CONNECTION THEREWITH (THE \"SERVICES\") ARE PROVIDED ON AN \"AS IS,\" " +
                "“AS AVAILABLE” BASIS WITHOUT WARRANTIES OF ANY KIND, EITHER EXPRESS OR IMPLIED. " +
                "NESTLING DISCLAIMS ALL OTHER WARRANTIES, EXPRESS OR IMPLIED, " +
                "INCLUDING, WITHOUT LIMITATION, IMPLIED WARRANTIES OF MERCHANTABILITY, " +
                "FITNESS FOR A PARTICULAR PURPOSE, TITLE AND NON-INFRINGEMENT AS TO THE APPLICATIONS, " +
                "THE SITES AND THE SERVICES, INCLUDING THE INFORMATION, CONTENT AND MATERIALS CONTAINED THEREIN. " +
                "NESTLING DOES NOT REPRESENT OR WARRANT THAT MATERIALS IN THE SITE " +
                "OR THE SERVICES ARE ACCURATE, COMPLETE, RELIABLE, CURRENT OR ERROR-FREE. " +
                "NESTLING DOES NOT REPRESENT OR WARRANT THAT THE SITE OR " +
                "ITS SERVERS ARE FREE OF VIRUSES OR OTHER HARMFUL COMPONENTS.<br /><br />" +
                "Nestling reserves the right to change any and all content contained in the Application or " +
                "the Sites and to modify, suspend or discontinue the Application, the Sites " +
                "or any features or functionality thereof at any time without notice and without obligation " +
                "or liability to you. Reference to any products, services, processes or other information, " +
                "by trade name, trademark, manufacturer, supplier or otherwise does not constitute or imply " +
                "endorsement, sponsorship or recommendation thereof, or any affiliation therewith, by Nestling. <br /><br />" +
                "<b>14. Limitation of Liability </b><br /><br />" +
                "TO THE FULLEST EXTENT PERMITTED BY APPLICABLE LAW: " +
                "(A) IN NO EVENT SHALL NESTLING, ITS DIRECTORS, MEMBERS, EMPLOYEES, " +
                "AGENTS OR RELATED ORGANIZATIONS BE LIABLE FOR ANY SPECIAL, INDIRECT OR CONSEQUENTIAL " +
                "DAMAGES, INCLUDING BUT NOT LIMITED TO LOSS OF USE, LOSS OF PROFITS " +
                "OR LOSS OF DATA, WHETHER IN AN ACTION IN CONTRACT, TORT (INCLUDING BUT NOT LIMITED " +
                "TO NEGLIGENCE) OR OTHERWISE, ARISING OUT OF OR IN ANY WAY CONNECTED " +
                "WITH THE USE OF OR INABILITY TO USE THE APPLICATION, THE SITES, THE " +
                "SERVICES, OR THE CONTENT OR THE MATERIALS CONTAINED IN OR ACCESSED " +
                "THROUGH THE APPLICATION OR THE SITES, " +
                "INCLUDING WITHOUT LIMITATION ANY DAMAGES CAUSED BY OR RESULTING FROM " +
                "RELIANCE BY USER ON ANY INFORMATION OBTAINED FROM NESTLING, " +
                "OR THAT RESULT FROM MISTAKES, OMISSIONS, INTERRUPTIONS, " +
                "DELETION OF FILES OR EMAIL, ERRORS, DEFECTS, VIRUSES, " +
                "DELAYS IN OPERATION OR TRANSMISSION OR ANY FAILURE OF PERFORMANCE, " +
                "WHETHER OR NOT RESULTING FROM ACTS OF GOD, COMMUNICATIONS " +
                "FAILURE, THEFT, DESTRUCTION OR UNAUTHORIZED ACCESS TO NESTLING'S " +
                "RECORDS, PROGRAMS OR SERVICES; " +
                "AND (B) IN NO EVENT SHALL THE AGGREGATE LIABILITY OF NESTLING, " +
                "ITS DIRECTORS, MEMBERS, EMPLOYEES, AGENTS OR RELATED ORGANIZATIONS, " +
                "WHETHER IN CONTRACT, WARRANTY, TORT (INCLUDING NEGLIGENCE, " +
                "WHETHER ACTIVE, PASSIVE OR IMPUTED), PRODUCT LIABILITY, " +
                "STRICT LIABILITY OR OTHER THEORY, ARISING OUT OF OR RELATING " +
                "TO THE USE OF OR INABILITY TO USE THE APPLICATION, THE SITES " +
                "OR THE SERVICES OR TO THESE TERMS OF USE, EXCEED ANY COMPENSATION YOU PAY, " +
                "IF ANY, TO NESTLING FOR ACCESS TO OR USE OF THE APPLICATION OR THE SITES. " +
                "<br /><br />" +
                "THE SOFTWARE IS PROVIDED “AS IS” WITHOUT WARRANTY OF ANY KIND, " +
                "EXPRESS OR IMPLIED. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT " +
                "HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER LIABILITY, WHETHER IN " +
                "CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN " +
                "CONNECTION WITH THE SOFTWARRE OF THE USE OR OTHER DEALINGS " +
                "IN THE SOFTWARE.<br /><br />" +
                "<b>15. Applicable Law and Venue </b><br /><br />" +
                "These Terms of Use and your use of the Application and the Sites shall be governed by and construed " +
                "in accordance with the laws of Malaysia, without resort to its conflict of law " +
                "provisions. You agree that any action at law or in equity arising out of or relating " +
                "to these Terms of Use shall be filed only in the courts located in " +
                "Malaysia and you hereby irrevocably and unconditionally " +
                "consent and submit to the exclusive jurisdiction of such " +
                "courts over any suit, action or proceeding arising out of these Terms of Use. <br /><br />" +
                "<b>16. Termination </b><br /><br />" +
                "Notwithstanding any of these Terms of Use, Nestling " +
                "reserves the right, without notice and in its sole discretion, " +
                "to terminate your license to use the Application and the Sites, " +
                "and to block or prevent future your access to and use of the Site.<br /><br />" +
                "<b>17. Severability </b><br /><br />" +
                "If any provision of these Terms of Use shall be deemed unlawful, void or for any " +
                "reason unenforceable, then that provision shall be deemed severable from " +
                "these Terms of Use and shall not affect the validity and enforceability of any " +
                "remaining provisions. <br /><br />" +
                "<b>18. Questions & Contact Information </b><br /><br />" +
                "Questions or comments about the Site may be directed to Nestling at the email " +
                "address <a href='mailto:support@nestling.example'>support@nestling.example.</a><br /><br />"));

        // Without a movement method the TextView does not route touches to the URL spans made by
        // Html.fromHtml, so the mailto anchor would show but do nothing when tapped.
        // LinkMovementMethod also extends the scrolling movement method, so text taller than the
        // view can be scrolled inside it. It must be set after or alongside the spanned text. A
        // single shared instance from getInstance is used, as it keeps no per-view state.
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
