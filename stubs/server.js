// Small stand-in for the club's remote services (stats, club, tickets, account) answering from data.json on
// 127.0.0.1. Sign-in is not rebuilt: every call is the one user. Card payment is a billing service not rebuilt:
// its stand-in declines unless a test's own call to POST /billing/approve turns approval on.
const http=require('http'),url=require('url'),zlib=require('zlib'),fs=require('fs');
const rnd=x=>Math.round(x*100)/100,D=JSON.parse(fs.readFileSync(__dirname+'/data.json','utf8')),PORT=+process.env.STUB_PORT||18560,B='http://127.0.0.1:'+PORT,CLUB=560;
const T={},TL=D.teams.map(([id,name,abbr,div,stadium,r1,r2],i)=>T[id]={id,name,abbr,div,stadium,r1,r2,pts:rnd(r1+r2),w:0,l:0,vid:i+1});
const SEC=D.sections.map(([id,name,code,description,numbered,price,availability,total,zoneID,min,max,multiple],i)=>
 ({id,name,code,description,numbered,price,availability,total,sectionID:i+1,zoneID,min,max,multiple}));
const mk=([pk,day,time,away,home,code,al,hl,hits,errs,live])=>({pk,day,time,away,home,code,al,hl,hits,errs,live,
 abs:/^(F|O|FR|DR)$/.test(code)?'F':{I:'L',S:'S'}[code]||'P'}),byDate=(a,b)=>a.day-b.day||(a.time>b.time)-.5;
const G=D.games.map(mk).sort(byDate);
const E=(code,error)=>{throw[code,{error}]};
const day0=()=>new Date().setUTCHours(0,0,0,0),at=(d,t)=>day0()+d*864e5+t.slice(0,2)*36e5+t.slice(3)*6e4;
const iso=ms=>new Date(ms).toISOString().replace(/\.\d+/,''),gd=g=>iso(at(g.day,g.time));
const sum=s=>[...s].reduce((a,c)=>a+ +c,0),pv=x=>x.w+x.l?x.w/(x.w+x.l):0,pct=x=>pv(x).toFixed(3).replace(/^0/,'');
const png=n=>B+`/${n}.png`,venue=id=>({id:T[id].vid,name:T[id].stadium});
const isEv=g=>g.home==CLUB&&g.day>=0,evName=g=>[g.home,g.away].map(id=>T[id].name.split(' ')[0]).join(' vs ');

for(const g of G)if(g.abs=='F'){const aw=sum(g.al)>sum(g.hl);T[aw?g.away:g.home].w++;T[aw?g.home:g.away].l++}
function game(g){
 const ln=/F|L/.test(g.abs),[balls,strikes,outs,top]=g.live||[0,0,0,0],tm=(l,i)=>({runs:sum(l),hits:g.hits[i],errors:g.errs[i]});
 const side=(id,l)=>({team:{id,name:T[id].name,abbreviation:T[id].abbr,logo:png('logos/'+id)},score:ln?sum(l):null,
 leagueRecord:{wins:T[id].w,losses:T[id].l,pct:pct(T[id])}});
 return{gamePk:g.pk,gameDate:gd(g),status:{abstractGameCode:g.abs,statusCode:g.code,
 detailedState:g.code=='PR'?'Postponed':{F:'Final',L:'In Progress',S:'Scheduled',P:'Pre-Game'}[g.abs]},
 teams:{away:side(g.away,g.al),home:side(g.home,g.hl)},
 linescore:ln?{currentInning:g.al.length,isTopInning:!!top,balls,strikes,outs,
 innings:[...g.al].map((c,i)=>({num:i+1,away:{runs:+c},home:g.hl[i]?{runs:+g.hl[i]}:{}})),
 teams:{away:tm(g.al,0),home:tm(g.hl,1)}}:null,venue:venue(g.home)};
}

let user={...D.user},cards=[D.card],seats={},rsvs={},nr=0,approve=false;
const sec=id=>SEC.find(s=>s.id==id),event=id=>G.find(g=>'ev'+g.pk==id&&isEv(g))||E(404,'Evento no encontrado');
const order=(id,g,s,quantity,total,status,ms)=>({id,eventName:evName(g),date:gd(g),section:s.name,quantity,total,status,createdAt:iso(ms)});
const orders=D.orders.map(([id,pk,s,n,t,st,d])=>order(id,G.find(g=>g.pk==pk),sec(s),n,t,st,at(d,'15:00')));
const left=(g,s)=>seats[g.pk+s.id]??s.availability,rsv=c=>rsvs[c]||E(404,'Reserva no encontrada');
const rsvOut=({g,s,done,...r},ub)=>{const balance=user.balance,ap=ub?Math.min(balance,r.subtotal):0;
 return{...r,balance,balanceApplied:rnd(ap),total:rnd(r.subtotal-ap)}};
function payment(id,n){
 const expires_at=iso(Date.now()+3*864e5),redirect_url=`https://pay.example/${id}/${n}`;
 return id=='conekta-oxxo-pay'?{type:'oxxo',reference:'9300'+(1e9+n),barcode_url:png('images/barcode'),store_name:'OXXO',expires_at}
 :id.endsWith('-spei')?{type:'spei',clabe:'646180'+(1e11+n),service_name:'STP',expires_at}
 :id=='kredito-api'?{type:'kredito',redirect_url:'https://kredito.example/'+n}:{type:'redirect',redirect_url};
}

const crc=b=>{let c=-1;for(const x of b){c^=x;for(let k=0;k<8;k++)c=c>>>1^(c&1&&0xedb88320)}return~c>>>0};
const chunk=(type,data,n=data.length,b=Buffer.alloc(n+12))=>{b.writeUInt32BE(n);b.write(type,4);data.copy(b,8);
 b.writeUInt32BE(crc(b.subarray(4,-4)),n+8);return b};
const image=h=>Buffer.concat([Buffer.from('89504e470d0a1a0a','hex'),chunk('IHDR',Buffer.from([0,0,0,1,0,0,0,1,8,2,0,0,0])),
 chunk('IDAT',zlib.deflateSync(Buffer.from([0,h,h>>8,h>>16]))),chunk('IEND',Buffer.alloc(0))]);

const routes={
'GET /stats/schedule':(q,b,_,ks=q.gamePks?.split(','),d=q.date||iso(day0()).slice(0,10))=>
 ({games:G.filter(g=>ks?ks.includes(''+g.pk):gd(g).startsWith(d)).map(game)}),
'GET /stats/standings':(q,b,_,row=t=>({teamId:t.id,name:t.name,logo:png('logos/'+t.id)}))=>({
 records:Object.entries(D.divisions).map(([k,division])=>{
 const rs=TL.filter(t=>t.div==k).sort((a,b)=>pv(b)-pv(a)||b.w-b.l-a.w+a.l),L=rs[0];
 return{division,teams:rs.map((t,i)=>({...row(t),w:t.w,l:t.l,pct:pct(t),gb:i?((L.w-t.w+t.l-L.l)/2).toFixed(1):'-',pts:t.pts}))}}),
 points:TL.map(t=>({...row(t),firstRound:t.r1,secondRound:t.r2,total:t.pts})).sort((a,b)=>b.total-a.total)}),
'GET /stats/roster':q=>({roster:q.teamId==CLUB?D.roster.map(([id,name,number,position])=>({id,name,number,position,photo:png('photos/'+id)})):[]}),
'GET /team/calendar':()=>({matches:G.filter(g=>g.home==CLUB||g.away==CLUB).concat(D.extras.map(mk)).sort(byDate).map((g,i)=>({id:i+1,
 date:at(g.day,g.time)/1e3,feedId:g.pk,isLocal:+(g.home==CLUB),homeTeamShortName:T[g.home].abbr,awayTeamShortName:T[g.away].abbr,
 homeTeamName:T[g.home].name,awayTeamName:T[g.away].name,venue:T[g.home].stadium}))}),
'GET /team/media':(q,b,_,p=Math.max(1,q.page|0))=>({items:D.media.map(([title,description,d],i)=>({id:++i,title,description,
 image:png('images/media'+i),url:'https://team.example/noticias/'+i,date:at(d,'12:00')/1e3})).slice(p*5-5,p*5),next:p*5<D.media.length?p+1:null}),
'GET /team/config.json':()=>({images:Object.fromEntries(D.images.map(k=>[k,png('images/'+k)]))}),
'GET /account/user':()=>user,
'GET /account/cards':()=>({cards}),
'POST /account/cards':(q,{holder='',number='',expiry,cvv})=>{
 const num=(''+number).replace(/\D/g,''),card={id:'card_'+(cards.length+1),holder:holder.trim(),last4:num.slice(-4),
 brand:{4:'visa',5:'mastercard',3:'amex'}[num[0]]||'otra',expiry};
 if(!card.holder||!/^\d{15,16} (0[1-9]|1[0-2])\/\d\d \d{3,4}$/.test([num,expiry,cvv].join(' ')))E(400,'Tarjeta no válida');
 return cards.push(card),card;
},
'GET /tickets/events':()=>({events:G.filter(isEv).map(g=>({id:'ev'+g.pk,name:evName(g),date:gd(g),image:png('images/event'),venue:venue(g.home)}))}),
'GET /tickets/events/:/sections':(q,b,id,g=event(id))=>({sections:SEC.map(s=>({...s,availability:left(g,s)}))}),
'POST /tickets/reservations':(q,b)=>{
 const g=event(b.eventId),s=sec(b.sectionId)||E(404,'Sección no encontrada'),n=b.quantity,code='R'+ ++nr;
 if(!(n>=s.min&&n<=s.max&&n%s.multiple==0))E(400,'Cantidad no válida');
 if(left(g,s)<n)E(409,'No hay lugares suficientes');
 return rsvOut(rsvs[code]={code,eventId:b.eventId,sectionId:s.id,quantity:n,subtotal:rnd(s.price*n),g,s});
},
'GET /tickets/reservations/:':(q,b,id)=>rsvOut(rsv(id),q.useBalance=='true'),
'GET /tickets/reservations/:/providers':(q,b,id,st=rsvOut(rsv(id),q.useBalance=='true').total)=>({providers:D.methods.map(
 ([identifier,name,display,pc,fx])=>({identifier,name,display,subtotal:st,total:identifier=='bmpay'||!st?st:rnd(st+st*pc/100+fx)}))}),
'POST /tickets/purchases':(q,b)=>{
 const r=rsv(b.code),{g,s,quantity}=r,id=b.provider,x=rsvOut(r,b.useBalance+''=='true'),free=left(g,s);
 let paid=!x.total,pay=null;
 if(r.done||free<quantity)E(409,r.done?'Reserva ya pagada':'No hay lugares suficientes');
 if(!D.methods.some(m=>m[0]==id))E(400,'Método de pago no válido');
 if(!paid){
  if(id=='bmpay')E(400,'Saldo insuficiente');
  if(id!='openpay-api')pay=payment(id,orders.length+1);
  else if(!cards.some(c=>c.id==b.cardId))E(400,'Tarjeta no encontrada');
  else if(!approve)E(402,'Tarjeta declinada');
  else paid=true;
 }
 seats[g.pk+s.id]=free-quantity;
 user.balance=rnd(user.balance-x.balanceApplied);
 orders.push(r.done=order('O'+(orders.length+1),g,s,quantity,x.total,paid?'paid':'pending',Date.now()));
 return{order:r.done,paid,payment:pay};
},
'GET /tickets/orders':()=>({orders:[...orders].reverse().sort((a,b)=>b.createdAt.localeCompare(a.createdAt))}),
'POST /billing/approve':(q,b)=>({approve:approve=b.approve===true}),
};

const body=req=>new Promise((ok,no)=>{let s='';req.on('data',c=>s+=c);
 req.on('end',()=>{try{ok(JSON.parse(s||'{}')||{})}catch{no([400,{error:'Solicitud no válida'}])}})});
http.createServer(async(req,res)=>{
 const{pathname:p,query:q}=url.parse(req.url,true),send=(c,t,b)=>res.writeHead(c,{'Content-Type':t}).end(b);
 if(/^\/(logos|images|photos)\/[\w-]+\.png$/.test(p))return send(200,'image/png',image([...p].reduce((h,c)=>h*31+c.charCodeAt(0)>>>0,7)));
 let id,r;const k=req.method+' '+p.replace(/^(\/tickets\/\w+\/)([^/]+)/,(_,a,x)=>(id=x,a+':'));
 try{r=[200,(routes[k]||(()=>E(404,'No encontrado')))(q,await body(req),id)]}catch(e){r=e[1]?e:[500,{error:'Error interno'}]}
 send(r[0],'application/json; charset=utf-8',JSON.stringify(r[1]));
}).listen(PORT,'127.0.0.1',()=>console.log(B));

